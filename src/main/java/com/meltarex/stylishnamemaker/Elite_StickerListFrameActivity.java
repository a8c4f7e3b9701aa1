/*
 * Shows a grid of sticker drawables and hands the tapped one back to the activity that started it
 * for a result. onCreate fills stickerIds with resource IDs in a fixed order and builds a
 * StickerAdapter over that list. It also registers the activity itself as the grid's click
 * listener. onItemClick reads the ID at the tapped position and returns it with RESULT_OK in an
 * Intent under the "stickerID" key, then closes the screen. Leaving through the Up button sets no
 * result, so the caller gets the default cancelled result.
 */
package com.meltarex.stylishnamemaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meltarex.stylishnamemaker.adapter.StickerAdapter;

import java.util.ArrayList;

public class Elite_StickerListFrameActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    private GridView stickerGrid;
    private StickerAdapter stickerAdapter;
    /**
     * Resource IDs in display order. onItemClick treats grid position n as entry n of this list,
     * the order in which it was handed to the adapter.
     */
    private ArrayList<Integer> stickerIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elite_stickerlist);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Rebuilt on every onCreate. It ends with 124 entries: sticker_1 to sticker_17, then
        // sticker_19 to sticker_125. From position 17 on, the index is two below the number, so
        // position 17 gives sticker_19 and position 123 gives sticker_125.
        stickerIds = new ArrayList<Integer>();
        stickerIds.add(R.drawable.sticker_1);
        stickerIds.add(R.drawable.sticker_2);
        stickerIds.add(R.drawable.sticker_3);
        stickerIds.add(R.drawable.sticker_4);
        stickerIds.add(R.drawable.sticker_5);
        stickerIds.add(R.drawable.sticker_6);
        stickerIds.add(R.drawable.sticker_7);
        stickerIds.add(R.drawable.sticker_8);
        stickerIds.add(R.drawable.sticker_9);
        stickerIds.add(R.drawable.sticker_10);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_17);
        // The sequence resumes at sticker_19; this entry is position 17 in the grid.
        stickerIds.add(R.drawable.sticker_19);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_35);
        stickerIds.add(R.drawable.sticker_36);
        stickerIds.add(R.drawable.sticker_37);
        stickerIds.add(R.drawable.sticker_38);
        stickerIds.add(R.drawable.sticker_39);
        stickerIds.add(R.drawable.sticker_40);
        stickerIds.add(R.drawable.sticker_41);
        stickerIds.add(R.drawable.sticker_42);
        stickerIds.add(R.drawable.sticker_43);
        stickerIds.add(R.drawable.sticker_44);
        stickerIds.add(R.drawable.sticker_45);
        stickerIds.add(R.drawable.sticker_46);
        stickerIds.add(R.drawable.sticker_47);
        stickerIds.add(R.drawable.sticker_48);
        stickerIds.add(R.drawable.sticker_49);
        stickerIds.add(R.drawable.sticker_50);
        stickerIds.add(R.drawable.sticker_51);
        stickerIds.add(R.drawable.sticker_52);
        stickerIds.add(R.drawable.sticker_53);
        stickerIds.add(R.drawable.sticker_54);
        stickerIds.add(R.drawable.sticker_55);
        stickerIds.add(R.drawable.sticker_56);
        stickerIds.add(R.drawable.sticker_57);
        stickerIds.add(R.drawable.sticker_58);
        stickerIds.add(R.drawable.sticker_59);
        stickerIds.add(R.drawable.sticker_60);
        stickerIds.add(R.drawable.sticker_61);
        stickerIds.add(R.drawable.sticker_62);
        stickerIds.add(R.drawable.sticker_63);
        stickerIds.add(R.drawable.sticker_64);
        stickerIds.add(R.drawable.sticker_65);
        stickerIds.add(R.drawable.sticker_66);
        stickerIds.add(R.drawable.sticker_67);
        stickerIds.add(R.drawable.sticker_68);
        stickerIds.add(R.drawable.sticker_69);
        stickerIds.add(R.drawable.sticker_70);
        stickerIds.add(R.drawable.sticker_71);
        stickerIds.add(R.drawable.sticker_72);
        stickerIds.add(R.drawable.sticker_73);
        stickerIds.add(R.drawable.sticker_74);
        stickerIds.add(R.drawable.sticker_75);
        stickerIds.add(R.drawable.sticker_76);
        stickerIds.add(R.drawable.sticker_77);
        stickerIds.add(R.drawable.sticker_78);
        stickerIds.add(R.drawable.sticker_79);
        stickerIds.add(R.drawable.sticker_80);
        stickerIds.add(R.drawable.sticker_81);
        stickerIds.add(R.drawable.sticker_82);
        stickerIds.add(R.drawable.sticker_83);
        stickerIds.add(R.drawable.sticker_84);
        stickerIds.add(R.drawable.sticker_85);
        stickerIds.add(R.drawable.sticker_86);
        stickerIds.add(R.drawable.sticker_87);
        stickerIds.add(R.drawable.sticker_88);
        stickerIds.add(R.drawable.sticker_89);
        stickerIds.add(R.drawable.sticker_90);
        stickerIds.add(R.drawable.sticker_91);
        stickerIds.add(R.drawable.sticker_92);
        stickerIds.add(R.drawable.sticker_93);
        stickerIds.add(R.drawable.sticker_94);
        stickerIds.add(R.drawable.sticker_95);
        stickerIds.add(R.drawable.sticker_96);
        stickerIds.add(R.drawable.sticker_97);
        stickerIds.add(R.drawable.sticker_98);
        stickerIds.add(R.drawable.sticker_99);
        stickerIds.add(R.drawable.sticker_100);
        stickerIds.add(R.drawable.sticker_101);
        stickerIds.add(R.drawable.sticker_102);
        stickerIds.add(R.drawable.sticker_103);
        stickerIds.add(R.drawable.sticker_104);
        stickerIds.add(R.drawable.sticker_105);
        stickerIds.add(R.drawable.sticker_106);
        stickerIds.add(R.drawable.sticker_107);
        stickerIds.add(R.drawable.sticker_108);
        stickerIds.add(R.drawable.sticker_109);
        stickerIds.add(R.drawable.sticker_110);
        stickerIds.add(R.drawable.sticker_111);
        stickerIds.add(R.drawable.sticker_112);
        stickerIds.add(R.drawable.sticker_113);
        stickerIds.add(R.drawable.sticker_114);
        stickerIds.add(R.drawable.sticker_115);
        stickerIds.add(R.drawable.sticker_116);
        stickerIds.add(R.drawable.sticker_117);
        stickerIds.add(R.drawable.sticker_118);
        stickerIds.add(R.drawable.sticker_119);
        stickerIds.add(R.drawable.sticker_120);
        stickerIds.add(R.drawable.sticker_121);
        stickerIds.add(R.drawable.sticker_122);
        stickerIds.add(R.drawable.sticker_123);
        stickerIds.add(R.drawable.sticker_124);
        stickerIds.add(R.drawable.sticker_125);


        // The grid is set up only after the list is complete, so the adapter starts with all 124
        // IDs.
        stickerGrid = (GridView) findViewById(R.id.grid_sticker);
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerGrid.setAdapter(stickerAdapter);
        // Registering this activity makes onItemClick below the tap handler for every cell.
        stickerGrid.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The result Intent carries no target; it only transports the chosen ID back to the
        // caller.
        Intent returnIntent = new Intent();
        // position indexes stickerIds directly. For example, a tap on the first cell returns
        // sticker_1, and the caller must read it with the exact key "stickerID".
        returnIntent.putExtra("stickerID", stickerIds.get(position));
        // setResult comes before finish, so the result is in place when the activity closes and
        // the caller receives it.
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only Up (home) acts, closing the picker without setting a
        // result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
