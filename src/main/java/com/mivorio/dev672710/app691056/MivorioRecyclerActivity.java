/*
 * onCreate builds the screen and then fills a two-column grid. It collects the index of every
 * section except the one ConfigLoader.load finds for this screen. The adapter maps each cell
 * position through that list to a title and a class name.
 */
package com.mivorio.dev672710.app691056;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen whose content is a grid of the app's sections (getActivityClasses(), titled by
 * R.array.activity_000_titles), this screen's own entry left out. A tap opens that section.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupActivity must run first so that R.id.recycler exists in the content view.
        setupActivity();
        final String[] classes = getActivityClasses();
        // titles must run parallel to classes, so the same index names the same section.
        final String[] titles = getResources().getStringArray(R.array.activity_000_titles);
        final List<Integer> sections = new ArrayList<Integer>();
        // When this screen is not listed the value is -1, so no index is skipped and every section
        // appears.
        final int ownPosition = ConfigLoader.load(this);
        for (int i = 0; i < classes.length; i++) {
            if (i != ownPosition) {
                // For example, three classes with ownPosition 1 leave sections as [0, 2], so cell
                // 1 shows titles[2].
                sections.add(i);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of simple_list_item_1 is a TextView, which onBindViewHolder relies on
                // when it casts.
                View cell = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final int section = sections.get(position);
                ((TextView) holder.itemView).setText(titles[section]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The class name follows the same package-prefix rule that
                        // ConfigLoader.load matches against.
                        Intent intent = new Intent().setClassName(MivorioRecyclerActivity.this,
                                getPackageName() + "." + classes[section]);
                        IntentLauncher.launch(MivorioRecyclerActivity.this, intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return sections.size();
            }
        });
    }

    @Override
    protected void initContentView() {
        // The same grid and ad layout as the photo index.
        setContentView(R.layout.photo_index_main);
    }
}
