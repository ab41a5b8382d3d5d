package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's entry point, which no registry serves: hands out the platform of a given
 * name (see Platform for what the stand-in does).
 */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
