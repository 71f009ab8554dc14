package DataModel;

/**
 * One row of a list: the Persian text (kept under the name Pashto), its English meaning,
 * transliteration and Urdu meaning (Urdu for section rows, Urdusen for alphabets and numbers).
 */
public class ListDataModel {
    String Pashto, English, Transletration, Urdu, Urdusen;

    public String getPashto() {
        return Pashto;
    }

    public void setPashto(String pashto) {
        Pashto = pashto;
    }

    public String getEnglish() {
        return English;
    }

    public void setEnglish(String english) {
        English = english;
    }

    public String getTransletration() {
        return Transletration;
    }

    public void setTransletration(String transletration) {
        Transletration = transletration;
    }

    public String getUrdu() {
        return Urdu;
    }

    public void setUrdu(String urdu) {
        Urdu = urdu;
    }

    public String getUrdusen() {
        return Urdusen;
    }

    public void setUrdusen(String urdusen) {
        Urdusen = urdusen;
    }
}
