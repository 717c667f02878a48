// Stand-in for Android-skin-support's SkinCompatSupportable (skin.support, not served on Maven
// Central): a view that can re-apply its skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
