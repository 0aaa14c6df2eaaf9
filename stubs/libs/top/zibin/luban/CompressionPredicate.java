// Stand-in for Luban (top.zibin.luban), the image compressor: which paths to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
