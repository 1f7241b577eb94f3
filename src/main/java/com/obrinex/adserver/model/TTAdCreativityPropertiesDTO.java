/*
 * Carries the display settings read from a creative's config.json. Image, colour and position
 * settings are shared by all types, followed by groups for video, a loader animation and
 * frame-by-frame playback. Gson fills the fields by reflection, which is why most of them have
 * only getters.
 */
package com.obrinex.adserver.model;

public class TTAdCreativityPropertiesDTO extends TTGenericPOJO {

    // Common
    private String imageName;
    private String backgroundColor;
    private String position;
    private String aspectRatio;
    /**
     * imageCount and the loader counts are boxed and stay null when absent, unlike the defaulted
     * fields below.
     */
    private Integer imageCount;
    /**
     * These four defaults hold for any key absent from config.json, because Gson builds the object
     * through the implicit no-arg constructor and so runs the initializers.
     */
    private Boolean loop = false;
    private Boolean autoreverse = false;
    private Float duration = 2f;
    private Float delay = 0f;
    // Video
    private String videoName;
    // Loader
    private String loaderImageName;
    private Integer loaderImageCount;
    private Integer loaderStartLoopFrame;
    private String loaderPosition;
    // Frame by frame
    private String startFrame;
    private String endFrame;

    public String getImageName() {
        return imageName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPosition() {
        return position;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public Boolean getLoop() {
        return loop;
    }

    public Boolean getAutoreverse() {
        return autoreverse;
    }

    public Float getDuration() {
        return duration;
    }

    public Float getDelay() {
        return delay;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getLoaderImageName() {
        return loaderImageName;
    }

    public Integer getLoaderImageCount() {
        return loaderImageCount;
    }

    public Integer getLoaderStartLoopFrame() {
        return loaderStartLoopFrame;
    }

    public String getLoaderPosition() {
        return loaderPosition;
    }

    public String getStartFrame() {
        return startFrame;
    }

    /**
     * Only the two frame fields can be changed in code after parsing.
     */
    public void setStartFrame(String startFrame) {
        this.startFrame = startFrame;
    }

    public String getEndFrame() {
        return endFrame;
    }

    public void setEndFrame(String endFrame) {
        this.endFrame = endFrame;
    }
}
