package io.dcloud.uniplugin.video;

/**
 * An image on the phone.
 */
public class ImageFile extends BaseFile {
}
