// Stand-in for JiaoZiVideoPlayer (cn.jzvd): the media engine behind a player. No engine runs
// here (Jzvd.mediaInterface stays null); the type carries the call the app makes on it.
package cn.jzvd;

public abstract class JZMediaInterface {

    public abstract void setVolume(float leftVolume, float rightVolume);
}
