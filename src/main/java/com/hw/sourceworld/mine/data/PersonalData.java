package com.hw.sourceworld.mine.data;

/**
 * The user's profile as loaded for editing. sex: 0 unset, 1 male, 2 female.
 */
public class PersonalData {
    private String user_image;
    private String nick_name;
    private String description;
    private int sex;

    public String getUser_image() {
        return user_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getDescription() {
        return description;
    }

    public int getSex() {
        return sex;
    }
}
