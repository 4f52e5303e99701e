package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import net.igenius.customcheckbox.CustomCheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Game4Test extends AppTestBase {

    @Test
    public void opensWithEightPicturesAndAnAddTileAndATapTogglesAPicture() {
        Game4 a = Robolectric.buildActivity(Game4.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(1);
        CustomCheckBox box = tile.findViewById(R.id.checkBox);
        tile.findViewById(R.id.cardView).performClick();
        assertTrue(box.isChecked());
        assertTrue(a.data.get(1).isSelected());
        tile.findViewById(R.id.cardView).performClick();
        assertFalse(a.data.get(1).isSelected());
        grid.getChildAt(8).findViewById(R.id.cardView).performClick();
        assertFalse(a.isFinishing());
    }
}
