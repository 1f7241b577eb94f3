package com.obrinex.ttadserver.models.creativities_configs;

/**
 * This class has information about the pull to refresh configuration.
 */
public class PullToRefresh {
    /**
     * Name of the file.
     */
    private String imageName;
    /**
     * Image count to animate.
     */
    private int imageCount;
    /**
     * If the animation has to loop.
     */
    private boolean loop = false;
    /**
     * Time to execute.
     */
    private double duration;
    /**
     * Background color of the loader.
     */
    private String backgroundColor;
    /**
     * Position of the loader.
     */
    private String position;
    /**
     * Aspect ratio of the image.
     */
    private double aspectRatio;
    /**
     * Name of the loader file.
     */
    private String loaderImageName;
    /**
     * Image count to animate of the loader.
     */
    private int loaderImageCount;
    /**
     * Start loop animation of the loader.
     */
    private int loaderStartLoopFrame = 1;
    /**
     * position of the animation of the loader.
     */
    private String loaderPosition;

    /**
     * Get the image name.
     *
     * @return the image name.
     */
    public String getImageName() {
        // No explicit constructor, so Gson uses the implicit one and field initializers apply;
        // fields config.json omits keep them.
        return imageName;
    }

    /**
     * Set the image name.
     *
     * @param imageName the image name.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Get the image count.
     *
     * @return the image count.
     */
    public int getImageCount() {
        // Defaults to 0 when omitted.
        return imageCount;
    }

    /**
     * Set the image count.
     *
     * @param imageCount the image count.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }


    /**
     * Get the background color of the loader.
     *
     * @return the background color of the loader.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Set the background color of the loader.
     *
     * @param backgroundColor the background color of the loader.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Get the position of the loader.
     *
     * @return the position of the loader.
     */
    public String getPosition() {
        return position;
    }

    /**
     * Set the position of the loader.
     *
     * @param position the position of the loader.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Get the aspect ratio of the image.
     *
     * @return the aspect ratio of the image.
     */
    public double getAspectRatio() {
        // A double here, unlike the string in CreativityConfig. It is 0.0 when omitted, so any
        // size worked out from it must handle zero.
        return aspectRatio;
    }

    /**
     * Set the aspect ratio of the image.
     *
     * @param aspectRatio the aspect ratio of the image.
     */
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Get if has to loop.
     *
     * @return the decision to loop or not.
     */
    public boolean isLoop() {
        // Defaults to false when omitted.
        return loop;
    }

    /**
     * Set if has to loop.
     *
     * @param loop decide to loop or not.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Get the time to execute.
     *
     * @return the time to execute.
     */
    public double getDuration() {
        // A double with no unit fixed by this class; 0.0 when omitted.
        return duration;
    }

    /**
     * Set the time to execute.
     *
     * @param duration the time to execute.
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Get the name of the loader file.
     *
     * @return the name of the loader file.
     */
    public String getLoaderImageName() {
        return loaderImageName;
    }

    /**
     * Set the name of the loader file.
     *
     * @param loaderImageName the name of the loader file.
     */
    public void setLoaderImageName(String loaderImageName) {
        this.loaderImageName = loaderImageName;
    }

    /**
     * Get the image count to animate of the loader.
     *
     * @return the image count to animate of the loader.
     */
    public int getLoaderImageCount() {
        // Defaults to 0 here, while the same field in CreativityConfig defaults to 1.
        return loaderImageCount;
    }

    /**
     * Set the image count to animate of the loader.
     *
     * @param loaderImageCount the image count to animate of the loader.
     */
    public void setLoaderImageCount(int loaderImageCount) {
        this.loaderImageCount = loaderImageCount;
    }

    /**
     * Get the start loop frame of the animation of the loader.
     *
     * @return the start loop frame of the animation of the loader.
     */
    public int getLoaderStartLoopFrame() {
        // Defaults to 1 when omitted, the same as CreativityConfig.
        return loaderStartLoopFrame;
    }

    /**
     * Set the start loop frame of the animation of the loader.
     *
     * @param loaderStartLoopFrame the start loop frame of the animation of the loader.
     */
    public void setLoaderStartLoopFrame(int loaderStartLoopFrame) {
        this.loaderStartLoopFrame = loaderStartLoopFrame;
    }

    /**
     * Get the position of the animation of the loader.
     *
     * @return the position of the animation of the loader.
     */
    public String getLoaderPosition() {
        // Null unless config.json sets loaderPosition; setters accept any string without checking
        // it.
        return loaderPosition;
    }

    /**
     * Set the  position of the animation of the loader.
     *
     * @param loaderPosition the position of the animation of the loader.
     */
    public void setLoaderPosition(String loaderPosition) {
        this.loaderPosition = loaderPosition;
    }

}
