package cn.com.calvera.jayfai.module.messageremind;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity;
import cn.com.calvera.jayfai.module.personal.PersonalJobsTest;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reminders: Home's Messages tab, 推送记录. */
public class MessageRemindTest extends AppTest {

    /** A new enterprise user holding copies of the seed's reminders of U0011; its account. */
    private String userWithReminders() {
        String account = PersonalJobsTest.newUser(backend, "91350200MA2Y000011", 2);
        for (JsonObject row : backend.store().where("message_reminds", "OP_NO", "U0011")) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("OP_NO", account);
            copy.addProperty("CREATE_ID", account + Store.text(row, "CREATE_ID"));
            backend.store().insert("message_reminds", copy);
        }
        return account;
    }

    private JsonObject remind(String id) {
        return backend.store().first("message_reminds", "CREATE_ID", id);
    }

    /** The row's child view, laid out. */
    private static View child(MessageRemindActivity screen, int row, int id) {
        texts(screen);
        RecyclerView list = screen.findViewById(R.id.rclv_list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void remindersListOpenMarkReadAndDelete() {
        String account = userWithReminders();
        cn.com.calvera.jayfai.module.home.HomeActivity home = PersonalJobsTest.home(account, 2);
        texts(home);
        RecyclerView reminds = home.findViewById(R.id.rclv_problem);
        reminds.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageRemindActivity screen = start(next());
        await(() -> texts(screen).contains("您提交的物业报修已受理"));
        assertTrue(texts(screen).containsAll(java.util.List.of("推送记录", "惠企政策推送：软件企业研发费用补助", "您预约的会议室已通过审核")));

        // newest first: the policy push is the third row; opening it shows the policy and marks it read
        child(screen, 2, R.id.content).performClick();
        Intent opened = next();
        assertEquals(TbsBrowserActivity.class.getName(), opened.getComponent().getClassName());
        await(() -> "1".equals(Store.text(remind(account + "MR0001"), "MES_STATE")));

        // as a user, delete once the loading dialog closes: the list's reload may still be on its way
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        child(screen, 1, R.id.tv_delete).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> remind(account + "MR0002") == null);
        assertTrue(remind(account + "MR0003") != null);
        // the list reloads without the deleted row
        await(() -> !texts(screen).contains("您预约的会议室已通过审核"));

        // the detail screen, by its intent, reads the reminder and marks it read
        start(new Intent(RuntimeEnvironment.getApplication(), MessageRemindDetailActivity.class).putExtra("id", account + "MR0003"));
        await(() -> "1".equals(Store.text(remind(account + "MR0003"), "MES_STATE")));
    }
}
