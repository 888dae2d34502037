/*
 * Response holding a list of image strings, with a getter only.
 */
package com.other.love.bean;

import java.util.List;

public class PhotoBean extends BaseResp {

    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
