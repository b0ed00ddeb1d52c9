/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight.interfaces;

/** Callbacks of a {@link zhy.com.highlight.HighLight} guide overlay. */
public interface HighLightInterface {

    /** Called once the page has been laid out, so target views have their positions. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
