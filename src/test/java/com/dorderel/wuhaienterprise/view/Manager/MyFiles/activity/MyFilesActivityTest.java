/*
 * Robolectric tests of the file list screen: they seed OfficeApi with a folder and files for a
 * signed-in user, then start MyFilesActivity with name, folderId, count and type extras. Rows are
 * read by binding every adapter position, and the pinned date is read by drawing the list's item
 * decoration onto a Canvas that records text. One test searches and then picks a folder in
 * AllFileActivity, whose result is fed back to the file list; the other checks that the pinned
 * date follows the search result.
 */
package com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MyFolderListEnity;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFilesActivityTest {
    /** A click, then the main looper runs (ButterKnife re-enables clicks by a post). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The texts of the rows shown: dates and file names. */
    private static List<String> rows(RecyclerView list) {
        // Every position is bound into a fresh holder instead of being laid out, so all items
        // count, including ones that would be off-screen. Date rows and file rows both use
        // R.id.name, so dates and file names alternate in the result.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return rows;
    }

    /** The text the list draws over its top rows: the pinned date. */
    private static String pinned(RecyclerView list) {
        // An exact 1080×1920 measure and layout gives the decoration child views to place its
        // header over.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder drawn = new StringBuilder();
        // The overridden drawText keeps only the characters in start to end of each call, so the
        // result is the text drawn and not pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text.subSequence(start, end));
            }
        };
        // Only the first decoration is drawn, so what comes back is just its pinned text.
        list.getItemDecorationAt(0).onDrawOver(canvas, list, new RecyclerView.State());
        return drawn.toString();
    }

    @Test
    public void fileSearchFindsStoredFileAndChosenFolderShowsItsFiles() {
        OfficeApi office = OfficeApi.get();
        String phone = OfficeApi.OFFICE_USER;
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", office.signIn(phone));
        // addFolder returns the new folder's id. Files added with folder 0 are not in any named
        // folder.
        int folder = office.addFolder(phone, "安全资料");
        office.addFile(phone, folder, "隐患排查表.xlsx", "12KB", "2024-06-02", false, false);
        office.addFile(phone, 0, "会议纪要.docx", "30KB", "2024-06-01", true, false);
        // The file added with the last flag set to true is left out of the list checked at 448,
        // and it makes the count of 1 on the last folder at 464.
        office.addFile(phone, 0, "旧通知.doc", "8KB", "2024-05-01", false, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFilesActivity.class)
                .putExtra("name", "全部文件").putExtra("folderId", 0).putExtra("count", "").putExtra("type", "0");
        MyFilesActivity files = Robolectric.buildActivity(MyFilesActivity.class, intent).setup().get();
        Await.until("files loaded", () -> files.mRecyclerView.getAdapter() != null);
        // The newest date comes first, and each date row precedes its files.
        assertEquals("[2024-06-02, 隐患排查表.xlsx, 2024-06-01, 会议纪要.docx]", rows(files.mRecyclerView).toString());

        files.evSearch.setText("纪要");
        click(files.findViewById(R.id.search));
        // Two items here means one date row and one matching file.
        Await.until("found", () -> files.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("[2024-06-01, 会议纪要.docx]", rows(files.mRecyclerView).toString());

        click(files.findViewById(R.id.ll_title));
        Intent toFolders = shadowOf(files).getNextStartedActivity();
        AllFileActivity folders = Await.start(toFolders);
        Await.until("folders loaded", () -> folders.pvList.getAdapter() != null);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < folders.pvList.getAdapter().getCount(); i++) {
            MyFolderListEnity.DataBean bean = (MyFolderListEnity.DataBean) folders.pvList.getAdapter().getItem(i);
            shown.append(bean.getName()).append(bean.getNumber()).append(' ');
        }
        // The names and counts come in adapter order, so position 2 is the folder created at 439.
        assertEquals("全部文件2 共享文件夹1 安全资料1 回收站1 ", shown.toString());

        // The search text is cleared, so the reload after choosing a folder at 470 is not narrowed
        // by it.
        files.evSearch.setText("");
        folders.pvList.getAdapter().getView(2, null, folders.pvList).performClick();
        // Tapping a folder finishes the picker and leaves its result for the file list.
        assertTrue(folders.isFinishing());
        // The picker's own result code and intent are handed to the file list, just as a return
        // from the picker would hand them.
        shadowOf(files).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        Await.until("folder's files", () -> "[2024-06-02, 隐患排查表.xlsx]".equals(rows(files.mRecyclerView).toString()));
        assertEquals("安全资料", files.ivTitile.getText().toString());
        assertEquals("(1)", files.count.getText().toString());
    }

    @Test
    public void pinnedDateFollowsTheSearchResult() {
        OfficeApi office = OfficeApi.get();
        String phone = "13900000000";
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", office.signIn(phone));
        int folder = office.addFolder(phone, "值班资料");
        office.addFile(phone, folder, "值班表.xlsx", "9KB", "2024-07-02", false, false);
        office.addFile(phone, folder, "交接记录.doc", "5KB", "2024-07-01", false, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFilesActivity.class).putExtra("name", "值班资料")
                .putExtra("folderId", folder).putExtra("count", "").putExtra("type", String.valueOf(folder));
        MyFilesActivity files = Robolectric.buildActivity(MyFilesActivity.class, intent).setup().get();
        Await.until("files loaded", () -> files.mRecyclerView.getAdapter() != null);
        // With two dates, the header pinned at the top shows the newer one, 2024-07-02.
        assertEquals("2024-07-02", pinned(files.mRecyclerView));

        files.evSearch.setText("交接");
        click(files.findViewById(R.id.search));
        Await.until("found", () -> files.mRecyclerView.getAdapter().getItemCount() == 2);
        // The search leaves only the 07-01 file, so the pinned header must change to that date.
        assertEquals("2024-07-01", pinned(files.mRecyclerView));
    }
}
