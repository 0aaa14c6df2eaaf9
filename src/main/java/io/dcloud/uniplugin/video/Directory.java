/*
 * Groups media files under one folder name. Files stay in the order they were added, and getFiles
 * returns the live list itself.
 */
package io.dcloud.uniplugin.video;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of media files, as the media store groups them by bucket.
 */
public class Directory<T extends BaseFile> {
    private String name;
    private final List<T> files = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
