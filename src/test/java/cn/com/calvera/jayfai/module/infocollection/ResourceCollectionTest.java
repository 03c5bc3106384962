/*
 * Walks the 资源采集 screens as the government account zhengfu1: areas, then buildings, then a
 * building's rooms, then a tenant's detail and its add or edit form. The tests check what each
 * screen shows and the rows the form writes to the backend table building_tenants. rooms and
 * newTenantForm sign in and start a screen directly with the extras the earlier screens would
 * pass, and fill sets the form's floor, room and name fields. Saved rows are looked up by room
 * number (RZFJ) and read with Store.text, which returns null where no tenant name was saved.
 */
package cn.com.calvera.jayfai.module.infocollection;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.Screens;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 资源采集 for a government user: areas, buildings, the rooms of a building, tenant detail and form. */
public class ResourceCollectionTest extends AppTest {

    /** Signed in as a government user, the rooms of a building, opened as its row in the buildings list opens them. */
    private InfoCollectionFloorListActivity rooms(String building, String number) {
        // The extras mirror the ones a row in the buildings list passes: the building name goes in
        // "type", and its code goes in both "id" and "number".
        start(signIn("zhengfu1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCollectionFloorListActivity.class)
                .putExtra("busikey", "info_collection").putExtra("type", building).putExtra("id", number).putExtra("number", number);
        InfoCollectionFloorListActivity list = start(intent);
        // Waits until at least one room row is shown, so callers always get a loaded list.
        await(() -> texts(list).stream().anyMatch(t -> t.startsWith("所在楼层")));
        return list;
    }

    @Test
    public void browseAreasBuildingsAndTheRoomsOfABuildingSearchableByName() {
        start(signIn("zhengfu1"));
        Activity areas = start(new Intent(RuntimeEnvironment.getApplication(), InfoCollectionActivity.class).putExtra("busikey", "info_collection"));
        // awaitText returns the screen once the text appears, and row then taps the row that holds
        // that text.
        Screens.row(Screens.awaitText(areas, "软件园一期"), "软件园一期");
        Activity buildings = start(next());
        // The buildings screen shows the area's name along with both of its buildings.
        assertTrue(texts(Screens.awaitText(buildings, "1号楼")).containsAll(List.of("软件园一期", "2号楼")));
        Screens.row(buildings, "1号楼");
        Activity rooms = start(next());
        List<String> shown = texts(Screens.awaitText(rooms, "所在楼层：3层301室"));
        assertTrue(shown.containsAll(List.of("1号楼", "企业名称：厦门云帆信息技术有限公司", "所在楼层：5层501室", "空置")));
        // Searching for 云帆 filters by company name. The vacant room 501 drops out and room 301,
        // let to that company, stays.
        Screens.search(rooms, "云帆");
        await(() -> !texts(rooms).contains("所在楼层：5层501室"));
        assertTrue(texts(rooms).contains("所在楼层：3层301室"));
    }

    @Test
    public void aRowShowsItsRoomAndTheTenantOnlyWhenTheRoomIsLet() {
        InfoCollectionFloorListActivity list = rooms("1号楼", "B001");
        Screens.row(list, "所在楼层：3层301室");
        // Each row tap starts a detail screen, which is started here straight from the captured
        // intent.
        List<String> let = texts(start(next()));
        assertTrue(let.containsAll(List.of("入驻企业详情", "入驻楼层：", "3", "入驻房间：", "301", "260", "是否空置：", "否",
                "厦门云帆信息技术有限公司", "郑凯", "13800001111", "2023-01-01", "2026-01-01", "三年租约")));
        Screens.row(list, "所在楼层：5层501室");
        List<String> vacant = texts(start(next()));
        assertTrue(vacant.containsAll(List.of("501", "320", "是否空置：", "是", "可整层出租")));
        // A vacant room shows 是 for 是否空置 and leaves out the company-name label entirely.
        assertFalse(vacant.contains("企业名称："));
    }

    @Test
    public void aTenantIsAddedFromTheToolbarAndEditedFromItsDetail() {
        InfoCollectionFloorListActivity list = rooms("2号楼", "B002");
        Screens.toolbarRight(list, "新增");
        Activity form = start(next());
        fill(form, "6", "601", "鹭岛数据科技有限公司");
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        // The form finishes only after a successful save. The list then has to show the new room,
        // which proves that it reloads.
        await(form::isFinishing);
        Screens.awaitText(list, "所在楼层：6层601室");
        assertTrue(texts(list).contains("企业名称：鹭岛数据科技有限公司"));

        Screens.row(list, "所在楼层：6层601室");
        Activity detail = start(next());
        Screens.toolbarRight(detail, "修改");
        Activity edit = start(next());
        // The edit form opens pre-filled with the saved tenant name.
        assertEquals("鹭岛数据科技有限公司", ((EditText) edit.findViewById(R.id.edt_qymc)).getText().toString());
        // Switching the room to vacant clears the tenant. The saved row gets SFKZ "1" and no QYMC,
        // and the list drops the company line.
        Screens.click(edit.findViewById(R.id.sw_vacant));
        Screens.click(edit.findViewById(R.id.btn_confirm_submit));
        await(edit::isFinishing);
        JsonObject saved = backend.store().first("building_tenants", "RZFJ", "601");
        assertEquals("1", Store.text(saved, "SFKZ"));
        assertEquals(null, Store.text(saved, "QYMC"));
        await(() -> !texts(list).contains("企业名称：鹭岛数据科技有限公司"));
    }

    private static void fill(Activity form, String floor, String room, String name) {
        ((EditText) form.findViewById(R.id.edt_rzlc)).setText(floor);
        ((EditText) form.findViewById(R.id.edt_rzfj)).setText(room);
        ((EditText) form.findViewById(R.id.edt_qymc)).setText(name);
    }

    /**
     * Signs in and opens the form for building B002 directly, with the "action" extra set to 0 and
     * no list screen behind it.
     */
    private static Activity newTenantForm() {
        start(signIn("zhengfu1"));
        Bundle extras = new Bundle();
        extras.putString("number", "B002");
        extras.putInt("action", 0);
        return start(new Intent(RuntimeEnvironment.getApplication(), InfoCollectionFloorFormActivity.class).putExtras(extras));
    }

    /**
     * Each empty required field is submitted once in turn. Only the last three toasts are
     * compared, because earlier toasts stay in the recorded list.
     */
    @Test
    public void floorAndRoomAreRequiredAndTheTenantsNameOnlyForALetRoom() {
        Activity form = newTenantForm();
        fill(form, "", "702", "鹭岛数据科技有限公司");
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        fill(form, "7", "", "鹭岛数据科技有限公司");
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        fill(form, "7", "702", "");
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        List<String> shown = toasts();
        assertEquals(List.of("请输入入驻楼层", "请输入入驻房间", "请输入企业名称"), shown.subList(shown.size() - 3, shown.size()));
        // No invalid submit closes the form.
        assertFalse(form.isFinishing());
        // Once the room is marked vacant, the empty name passes and the row is saved with floor
        // "7".
        Screens.click(form.findViewById(R.id.sw_vacant));
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        await(form::isFinishing);
        assertEquals("7", Store.text(backend.store().first("building_tenants", "RZFJ", "702"), "RZLC"));
    }

    @Test
    public void theVacancySwitchHidesTheTenantAndAVacantRoomIsSavedWithItsFloorAndRoomButNoTenant() {
        Activity form = newTenantForm();
        fill(form, "8", "801", "海风咨询有限公司");
        ((EditText) form.findViewById(R.id.edt_jzmj)).setText("90");
        // Each click on the switch toggles the name field's visibility. The third click leaves the
        // room vacant for the submit.
        Screens.click(form.findViewById(R.id.sw_vacant));
        assertFalse(texts(form).contains("企业名称"));
        Screens.click(form.findViewById(R.id.sw_vacant));
        assertTrue(texts(form).contains("企业名称"));
        Screens.click(form.findViewById(R.id.sw_vacant));
        Screens.click(form.findViewById(R.id.btn_confirm_submit));
        await(form::isFinishing);
        JsonObject saved = backend.store().first("building_tenants", "RZFJ", "801");
        // The floor and the floor area typed in are kept even though the room is vacant, while the
        // company name typed before the switch is not saved.
        assertEquals(List.of("8", "90", "1"), List.of(Store.text(saved, "RZLC"), Store.text(saved, "JZMJ"), Store.text(saved, "SFKZ")));
        assertEquals(null, Store.text(saved, "QYMC"));
    }
}
