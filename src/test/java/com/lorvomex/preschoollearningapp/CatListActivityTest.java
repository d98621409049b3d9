/*
 * Robolectric tests for the category grid. They check its count and the extras a tap sends on, and
 * that every category's picture list equals CatDetailsActivity's imgArr in the same order.
 */
package com.lorvomex.preschoollearningapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatListActivityTest {

    private static CatListActivity open(int position) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CatListActivity.class);
        in.putExtra("position", position);
        return Robolectric.buildActivity(CatListActivity.class, in).setup().get();
    }

    @Test
    public void tapOnAPictureOpensThatItem() {
        CatListActivity numbers = open(3);
        assertEquals(10, numbers.gridView.getAdapter().getCount());
        // Calls the click listener with position 2 and id 2; no view is needed.
        numbers.gridView.performItemClick(null, 2, 2);
        Intent next = shadowOf(numbers).getNextStartedActivity();
        assertEquals(CatDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("primary_id", -1));
        assertEquals(2, next.getIntExtra("secondary_id", -1));
    }

    @Test
    public void everyCategoryListsTheItemScreensPicturesInItsOrder() {
        // 99 matches no branch, so the twelve months are shown.
        assertEquals(12, open(99).gridView.getAdapter().getCount());
        for (int position : new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 99}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CatDetailsActivity.class);
            in.putExtra("primary_id", position);
            // Only create() is run, so the item screen's imgArr must already be filled by then.
            CatDetailsActivity details = Robolectric.buildActivity(CatDetailsActivity.class, in).create().get();
            // assertArrayEquals compares order too, so the swapped bird and vegetable entries have
            // to match on both screens.
            assertArrayEquals("position " + position, details.imgArr, open(position).imgArr);
        }
    }
}
