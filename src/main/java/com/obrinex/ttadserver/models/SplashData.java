package com.obrinex.ttadserver.models;

import com.obrinex.ttadserver.models.creativities_configs.CreativityConfig;

import java.io.File;

/**
 * This class has the data of a spash creativity.
 */
public class SplashData {
    /**
     * Creativity information.
     */
    private Creativity creativity;
    /**
     * Creativity configuration.
     */
    private CreativityConfig creativityConfig;
    /**
     * Path where is the file.
     */
    private File file;

    /**
     * Get the creativity information.
     *
     * @return the creativity information.
     */
    public Creativity getCreativity() {
        // Holder for a creativity, its parsed config and its file; all three start null, and none
        // is checked against the others.
        return creativity;
    }

    /**
     * Set the creativity information.
     *
     * @param creativity the creativity information.
     */
    public void setCreativity(Creativity creativity) {
        this.creativity = creativity;
    }

    /**
     * Get the creativity configuration.
     *
     * @return the creativity configuration.
     */
    public CreativityConfig getCreativityConfig() {
        return creativityConfig;
    }

    /**
     * Set the creativity configuration.
     *
     * @param creativityConfig the creativity configuration.
     */
    public void setCreativityConfig(CreativityConfig creativityConfig) {
        this.creativityConfig = creativityConfig;
    }

    /**
     * Get the path where is the file.
     *
     * @return the path where is the file.
     */
    public File getFile() {
        // Only a File reference; nothing here opens it or checks that it exists.
        return file;
    }

    /**
     * Set the path where is the file.
     *
     * @param file the path where is the file.
     */
    public void setFile(File file) {
        // Replaces the reference without touching the file on disk.
        this.file = file;
    }

}
