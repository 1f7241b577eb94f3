package com.obrinex.ttadserver.models.creativities_configs;

/**
 * This class has information about the creativity configuration.
 */
public class CreativityConfig {
    /**
     * Name of the background image file.
     */
    private String imageName;
    /**
     * Image count to animate.
     */
    private int imageCount;
    /**
     * The frame number from where to start the loop.
     */
    private int startLoopFrame = 1;
    /**
     * If the loader has to loop.
     */
    private boolean loop = false;
    /**
     * If the animation have to reverse itself.
     */
    private boolean autoreverse = false;
    /**
     * Time to execute.
     */
    private double duration;
    /**
     * Time to repeat.
     */
    private double delay;
    /**
     * Background color of the creativity.
     */
    private String backgroundColor;
    /**
     * Position where the loader goes.
     */
    private String loaderPosition;
    /**
     * Aspect ratio of the creativity.
     */
    private String aspectRatio;
    /**
     * Name of the loader file.
     */
    private String loaderImageName;
    /**
     * Image count to animate of the loader.
     */
    private int loaderImageCount = 1;
    /**
     * Start loop animation of the loader.
     */
    private int loaderStartLoopFrame = 1;
    /**
     * Default duration of the animation.
     */
    private double animationDuration = 0.0;
    /**
     * position where is the animation.
     */
    private String position;
    /**
     * Hex Color of forward progress bar
     */
    private String progressColorFw = "#80000000";

    /**
     * Hex Color of background progress bar
     */
    private String progressColorBg = "#80000000";

    /**
     * Frame number from where to start.
     */
    private String startFrame;
    /**
     * Frame number from where to end.
     */
    private String endFrame;
    /**
     * Auto play for video
     */
    private boolean autoplay = true;

    /**
     * Full screen mode for Bumper
     */
    private boolean fullscreen = false;
    /**
     * Color for icons
     */
    private String iconColor = "#80000000";

    /**
     * Video default name
     */
    private String videoName;

    /**
     * Video theme
     */
    private String theme;

    /**
     * Color for toolbar
     */
    private String toolbarColor;

    /**
     * Video URL streaming
     */
    private String videoURL;

    /**
     * PlaceHolder if exists
     */
    private String placeholder;

    /**
     * Has audio value
     */
    private boolean hasAudio = false;

    /**
     * Start video with audio
     */
    private boolean startWithAudio= false;

    /**
     * Get video name.
     *
     * @return Video name
     */
    public String getVideoName() {
        // Null unless config.json supplies it; fields with no initializer default to null, 0, 0.0
        // or false.
        return videoName;
    }

    /**
     * Set video name.
     *
     * @param videoName Video name
     */
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Get the duration of the animation
     *
     * @return duration of the animation
     */
    public double getAnimationDuration() {
        // 0.0 when config.json omits animationDuration.
        return animationDuration;
    }

    /**
     * Set the duration of the animation
     *
     * @param animationDuration duration of the animation
     */
    public void setAnimationDuration(double animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Default constructor.
     */
    public CreativityConfig() {

    }

    /**
     * Get the image name.
     *
     * @return the image name.
     */
    public String getImageName() {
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
        // Defaults to 0 when omitted, unlike loaderImageCount, which defaults to 1.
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
     * Get if the loader itLoops.
     *
     * @return if the loader itLoops.
     */
    public boolean itLoops() {
        // Reads the same field as isLoop(); both report loop.
        return loop;
    }

    /**
     * Set the if loader has to itLoops.
     *
     * @param loop If the loader has to itLoops.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Get if the animation has to reverse itself.
     *
     * @return if the animation has to reverse itself.
     */
    public boolean isAutoreverse() {
        return autoreverse;
    }

    /**
     * Set if the animation has to reverse itself.
     *
     * @param autoreverse if the animation has to reverse itself.
     */
    public void setAutoreverse(boolean autoreverse) {
        this.autoreverse = autoreverse;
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
     * Get the time to repeat.
     *
     * @return the time to repeat.
     */
    public double getDelay() {
        return delay;
    }

    /**
     * Set the time to repeat.
     *
     * @param delay the time to repeat.
     */
    public void setDelay(double delay) {
        this.delay = delay;
    }


    /**
     * Get the background color of the creativity.
     *
     * @return the background color of the creativity.
     */
    public String getBackgroundColor() {
        // No default, so this is null when config.json has no backgroundColor.
        return backgroundColor;
    }

    /**
     * Set the background color of the creativity.
     *
     * @param backgroundColor the background color of the creativity.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Get the position where the animation goes.
     *
     * @return the position where the animation goes.
     */
    public String getPosition() {
        return position;
    }

    /**
     * Set the position where the animation goes.
     *
     * @param position the position where the animation goes.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Get the aspect ratio of the creativity.
     *
     * @return the aspect ratio of the creativity.
     */
    public String getAspectRatio() {
        // Kept as text here, while PullToRefresh stores its aspect ratio as a double.
        return aspectRatio;
    }

    /**
     * Set the aspect ratio of the creativity.
     *
     * @param aspectRatio the aspect ratio of the creativity.
     */
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Get the frame number from where to start.
     *
     * @return the frame number from where to start.
     */
    public int getStartLoopFrame() {
        // Defaults to 1. Gson creates this class through its no-argument constructor, so field
        // initializers run first and a config.json without startLoopFrame keeps 1 rather than 0.
        return startLoopFrame;
    }

    /**
     * Set the frame number from where to start.
     *
     * @param startLoopFrame the frame number from where to start.
     */
    public void setStartLoopFrame(int startLoopFrame) {
        this.startLoopFrame = startLoopFrame;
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
        // Defaults to 1 when omitted, so a loader counts as one frame unless told otherwise.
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
     * Get the position where the loader goes.
     *
     * @return the position where the loader goes.
     */
    public String getLoaderPosition() {
        return loaderPosition;
    }

    /**
     * Set the position where the loader goes.
     *
     * @param loaderPosition the position where the loader goes.
     */
    public void setLoaderPosition(String loaderPosition) {
        this.loaderPosition = loaderPosition;
    }

    /**
     * Get the frame number from where to start.
     *
     * @return the frame number from where to start.
     */
    public String getStartFrame() {
        // A string, unlike the int loop frames; callers must parse it, and non-numeric text is not
        // rejected here.
        return startFrame;
    }

    /**
     * Set the frame number from where to start.
     *
     * @param startFrame the frame number from where to start.
     */
    public void setStartFrame(String startFrame) {
        this.startFrame = startFrame;
    }

    /**
     * Get the frame number from where to finish.
     *
     * @return the frame number from where to finish
     */
    public String getEndFrame() {
        return endFrame;
    }

    /**
     * Set the frame number from where to finish.
     *
     * @param endFrame the frame number from where to finish.
     */
    public void setEndFrame(String endFrame) {
        this.endFrame = endFrame;
    }

    /**
     * Get if the loader autoplay.
     *
     * @return if the loader autoplay.
     */
    public boolean isAutoplay() {
        // Defaults to true, so videos play automatically unless config.json sets autoplay to
        // false.
        return autoplay;
    }

    /**
     * Set the if loader has to autoplay.
     *
     * @param autoplay If the loader has to autoplay.
     */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Get if the loader fullscreen.
     *
     * @return if the loader fullscreen.
     */
    public boolean isFullscreen() {
        // Defaults to false when omitted.
        return fullscreen;
    }

    /**
     * Set the if loader has to fullscreen.
     *
     * @param fullscreen If the loader has to fullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * Get the color for the icons.
     *
     * @return the color for the icons.
     */
    public String getIconColor() {
        // Same default as both progress colors; if read as #AARRGGBB, it is black at alpha 0x80,
        // which is 128 of 255.
        return iconColor;
    }

    /**
     * Set the color for the icons.
     *
     * @param iconColor the color for the icons.
     */
    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * Has audio.
     *
     * @return has audio.
     */
    public boolean hasAudio() {
        // Reads the same field as isHasAudio().
        return hasAudio;
    }

    /**
     * Get the theme of the video
     *
     * @return the video theme
     */
    public String getTheme() {
        return theme;
    }

    /**
     * Set the theme of the video
     *
     * @param theme the video theme
     */
    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Get the color of the toolbar
     *
     * @return the color of the toolbar
     */
    public String getToolbarColor() {
        // No default; null when config.json has no toolbarColor.
        return toolbarColor;
    }

    /**
     * Set the color of the toolbar
     *
     * @param toolbarColor the color of the toolbar
     */
    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    /**
     * Get the video streaming URL
     *
     * @return the video streaming URL
     */
    public String getVideoURL() {
        return videoURL;
    }

    /**
     * Set the video streaming URL
     *
     * @param videoURL the video streaming URL
     */
    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Get the placeholder value (If the URL videoURL fails)
     *
     * @return the placeholder value
     */
    public String getPlaceholder() {
        // Null unless config.json provides a placeholder.
        return placeholder;
    }

    /**
     * Set the placeholder value (If the URL videoURL fails)
     *
     * @param placeholder the placeholder value
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Get if the video loops
     *
     * @return if the video loops
     */
    public boolean isLoop() {
        // Reads the same field as itLoops().
        return loop;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isStartWithAudio() {
        // Defaults to false; it is stored separately from hasAudio, and the two are not checked
        // against each other.
        return startWithAudio;
    }

    public void setStartWithAudio(boolean startWithAudio) {
        this.startWithAudio = startWithAudio;
    }

    public String getProgressColorFw() {
        // Defaults to "#80000000" when omitted; setters accept any string without checking the
        // format.
        return progressColorFw;
    }

    public void setProgressColorFw(String progressColorFw) {
        this.progressColorFw = progressColorFw;
    }

    public String getProgressColorBg() {
        // Defaults to "#80000000", the same value as the forward color, so the two bars match
        // unless config.json sets them.
        return progressColorBg;
    }

    public void setProgressColorBg(String progressColorBg) {
        this.progressColorBg = progressColorBg;
    }
}
