package com.calletix.model;

/**
 * One slider page from assets/json/ssc/sliders.php; Gson fills image_url from the JSON key of the
 * same name.
 */
public class SliderList {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
