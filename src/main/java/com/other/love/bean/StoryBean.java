/*
 * Response carrying one story text beside the inherited res and msg.
 */
package com.other.love.bean;

public class StoryBean extends BaseResp {

    private String story;

    public String getStory() {
        return story;
    }
}
