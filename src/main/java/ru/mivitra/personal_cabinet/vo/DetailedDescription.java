package ru.mivitra.personal_cabinet.vo;

/**
 * The detailed description of a support or bonuses entry: its (styled) text.
 */
public class DetailedDescription {

    private final CharSequence mValue;

    public DetailedDescription(CharSequence value) {
        this.mValue = value;
    }

    public CharSequence getValue() {
        return mValue;
    }
}
