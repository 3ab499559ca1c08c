// Stand-in for the support-v7 LinearLayoutManager; see RecyclerView in this package (always vertical).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
