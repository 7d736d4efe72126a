// Stand-in for FixedHeaderSubTableLayout of the FixedHeaderTableLayout library
// (com.github.zardozz.FixedHeaderTableLayout): one of the four tables, holding FixedHeaderTableRows.
package com.github.zardozz.FixedHeaderTableLayout;

import android.content.Context;
import android.widget.TableLayout;

public class FixedHeaderSubTableLayout extends TableLayout {
    public FixedHeaderSubTableLayout(Context context) {
        super(context);
    }
}
