/*
 * Multi-type adapter for lesson lists. getViewType sends lessons of type 1 to view type 1 and
 * every other type to view type 2, and the two registered providers bind the rows.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist;

import android.support.annotation.NonNull;

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import app.core.ui.lesson.history.provider.GroupLessonProvider;
import app.core.ui.lesson.history.provider.SingleLessonProvider;

import java.util.List;

public final class LessonListAdapter extends MultipleItemRvAdapter<Lesson, BaseViewHolder> {
   @Override
   public int getViewType(@NonNull Lesson lesson) {
      return lesson.getType() == 1 ? 1 : 2;
   }
   
   public LessonListAdapter(@NonNull List<Lesson> data) {
      super(data);
      // finishInitialize runs after super(data) so that registerItemProvider sets up the providers
      // before any row is bound.
      finishInitialize();
   }
   
   @Override
   public void registerItemProvider() {
      mProviderDelegate.registerProvider(new SingleLessonProvider());
      mProviderDelegate.registerProvider(new GroupLessonProvider());
   }
}
