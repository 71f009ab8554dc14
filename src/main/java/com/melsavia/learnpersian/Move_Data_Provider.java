package com.melsavia.learnpersian;

/**
 * One cell of the main grid: its image and its heading.
 */
public class Move_Data_Provider {
    private int imageResource;
    private String heading;

    public Move_Data_Provider(int imageResource, String heading) {
        this.imageResource = imageResource;
        this.heading = heading;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getHeading() {
        return heading;
    }
}
