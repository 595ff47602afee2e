/*
 * Checks the menu screen: its list fills with 11 entries, the search view narrows it ("siak" to 4,
 * "pelayanan" to 1) and an empty query brings back all 11. A row then opens the screen it names,
 * and the back arrow closes the menu.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calletix.databinding.ListActivityMenuBinding;
import com.calletix.event.view.base.BaseAdapter;
import com.calletix.menu.view.ui.MenuActivity;
import com.calletix.webview.BeritaActivity;

import org.junit.Test;

public class MenuTest extends AppTestCase {

    @Test
    public void menuIsListedFilteredAndOpensTheScreenNamed() throws Exception {
        MenuActivity activity = open(MenuActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_menu);
        // The list is filled after setup, so the test waits for the count and does not read it at
        // once.
        await(() -> list.getAdapter().getItemCount() == 11);

        SearchView search = activity.findViewById(R.id.search_menu);
        search.setQuery("siak", false);
        await(() -> list.getAdapter().getItemCount() == 4);
        search.setQuery("pelayanan", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        search.setQuery("", false);
        // The child count makes sure rows are laid out, so findViewHolderForAdapterPosition(1)
        // below returns a holder and not null.
        await(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 1);

        @SuppressWarnings("unchecked")
        BaseAdapter.Companion.BaseViewHolder<ListActivityMenuBinding> row =
                (BaseAdapter.Companion.BaseViewHolder<ListActivityMenuBinding>) list.findViewHolderForAdapterPosition(1);
        assertEquals("Berita Siak", row.getBinding().tvNamaMenu.getText().toString());
        // Tapping the row's main view must start BeritaActivity, the screen for "Berita Siak".
        row.getBinding().main.performClick();
        assertEquals(BeritaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
