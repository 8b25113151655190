// Stand-in for Luban's CompressionPredicate, written from the app's calls.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
