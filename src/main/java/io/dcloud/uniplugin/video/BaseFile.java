/*
 * Holds the fields read from one media-store row: id, display name, path, size and date added.
 * Equality and hash code rest on the path alone, so lists and sets match the same file even when
 * it was read into two different objects.
 */
package io.dcloud.uniplugin.video;

/**
 * One media file on the phone as the media store lists it.
 */
public class BaseFile {
    private long id;
    private String name;
    private String path;
    /** Bytes. */
    private long size;
    /** Date added, seconds. */
    private long date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /** The same file on the phone: equal by path. */
    @Override
    public boolean equals(Object o) {
        // Id, name, size and date are ignored: the same path read twice compares equal.
        return o instanceof BaseFile && path != null && path.equals(((BaseFile) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, keeping the two consistent; a null path
        // hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
