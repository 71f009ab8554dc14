package com.melsavia.learnpersian;

public final class Manifest {
    /**
     * Holds the permission name as a constant for code use.
     */
    public static final class permission {
        /**
         * Permission name for receiving this application's cloud-to-device messages.
         */
        public static final String C2D_MESSAGE="com.Persianlanguage.Learningapp_LearnPersianinUrdu.EnglishPersianDictionary.permission.C2D_MESSAGE";
    }
}
