/*
 * Checks that Game4 opens with a nine-item grid and that tapping a tile's card toggles its check
 * box.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import net.igenius.customcheckbox.CustomCheckBox;

import org.junit.Test;

import static com.quatanix.genie.funcandi.analysis.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Game4Test extends AppTestBase {

    @Test
    public void opensWithEightPicturesAndAnAddTileAndATapTogglesAPicture() {
        Game4 a = start(Game4.class, null);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(1);
        CustomCheckBox tick = (CustomCheckBox) tile.findViewById(R.id.checkBox);
        // Two taps on the same card tick and then untick the box.
        tile.findViewById(R.id.cardView).performClick();
        assertTrue(tick.isChecked());
        tile.findViewById(R.id.cardView).performClick();
        assertFalse(tick.isChecked());
    }
}
