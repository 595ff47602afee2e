/*
 * Checks the event list tab and the detail screen it opens, the event list view model when the
 * server goes down, and the inbox tab with nothing in it. The list check hands the intent captured
 * from a tapped row straight to open, so the detail screen is built only from what the list sent.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calletix.databinding.ListEventVerticalBinding;
import com.calletix.event.view.base.BaseAdapter;
import com.calletix.event.view.ui.eventlist.EventListViewModel;
import com.calletix.ui.DetailEventPesonaSiakActivity;

import org.junit.Test;

public class EventInboxTest extends AppTestCase {

    @Test
    public void eventListOpensTheDetailOfTheEventTapped() throws Exception {
        Dashboard2Activity activity = dashboardAt(R.id.nav_event);
        RecyclerView list = activity.findViewById(R.id.repo_list_rv);
        // The check waits for three items and at least two laid-out children, so position 1 has a
        // holder; otherwise findViewHolderForAdapterPosition would return null.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("Event Kota Siak", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        @SuppressWarnings("unchecked")
        BaseAdapter.Companion.BaseViewHolder<ListEventVerticalBinding> row =
                (BaseAdapter.Companion.BaseViewHolder<ListEventVerticalBinding>) list.findViewHolderForAdapterPosition(1);
        assertEquals("Siak Serindit Run", row.getBinding().tvJudul.getText().toString());
        // The click goes to the row binding's main view, which is where the tap is handled.
        row.getBinding().main.performClick();
        Intent intent = nextStarted(activity);

        DetailEventPesonaSiakActivity detail = open(DetailEventPesonaSiakActivity.class, intent);
        assertEquals("Detail Event", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Siak Serindit Run", text(detail, R.id.tv_title));
        assertEquals("2027-01-10 06:00", text(detail, R.id.tv_waktu));
        assertEquals("Lari pagi menyusuri tepian sungai.", text(detail, R.id.tv_keterangan));
        // The location is shown with a "Lokasi : " prefix ahead of the server's text.
        assertEquals("Lokasi : Tepian Bandar Sungai Jantan", text(detail, R.id.tv_lokasi));
    }

    @Test
    public void failedFetchSetsEmptyAndKeepsTheList() throws Exception {
        // The view model is built directly, not through a provider, and its first fetch fills the
        // list from the server.
        EventListViewModel viewModel = new EventListViewModel();
        viewModel.fetchEventList();
        await(() -> viewModel.getEventListLive().getValue() != null);
        // A second fetch with the server down must set empty to true while keeping the three
        // events already loaded and clearing the loading flag.
        withServerDown(() -> {
            viewModel.fetchEventList();
            await(() -> viewModel.getEmpty().getValue());
        });
        assertEquals(3, viewModel.getEventListLive().getValue().size());
        assertEquals(false, viewModel.getDataLoading().getValue());
    }

    @Test
    public void inboxOpensWithItsTitle() {
        Dashboard2Activity activity = dashboardAt(R.id.nav_inbox);
        assertEquals("Inbox", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // With no messages, the inbox shows its no-data layout.
        assertTrue(shown(activity.findViewById(R.id.ly_no_data)));
    }
}
