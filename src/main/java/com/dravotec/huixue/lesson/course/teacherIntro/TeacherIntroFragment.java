/*
 * Shows a course's teacher introduction in fragment_teacher_intro, along with the teaching
 * assistant when there is one. A caller hands the data to showTeacherIntro. That method either
 * hides the content layout and shows the empty page, or lets realShow fill in the teacher's
 * avatar, name and hours and the optional grade, experience, self-introduction and assistant
 * sections. Every view is found through _$_findCachedViewById, which fills a HashMap from getView
 * on first use; onDestroyView empties that map. showTeacherIntro therefore has to run while the
 * fragment's view exists, because before onCreateView or after onDestroyView the lookups return
 * null.
 */
package com.dravotec.huixue.lesson.course.teacherIntro;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravotec.huixue.library.base.mvp.BaseFragment;
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseDetailTeacherInfo;
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseDetailTeacherIntro;
import com.dravotec.huixue.library.widget.page.HxPage1A;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.ImageLoader;

import java.util.HashMap;

public final class TeacherIntroFragment extends BaseFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_teacher_intro, container, false);
   }
   
   /**
    * Only a null intro leads to the empty page; a null assistant just hides the assistant section
    * inside realShow.
    */
   public final void showTeacherIntro(@Nullable CourseDetailTeacherIntro teacherIntro, @Nullable CourseDetailTeacherInfo teachAssistantInfo) {
      if (teacherIntro != null) {
         realShow(teacherIntro, teachAssistantInfo);
      } else {
         empty();
      }
   }
   
   /**
    * The empty state sets the content layout GONE and the empty page VISIBLE, which is the reverse
    * of the first two steps in realShow.
    */
   private void empty() {
      ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.constraintLayout);
      constraintLayout.setVisibility(View.GONE);
      
      HxPage1A emptyView = (HxPage1A) _$_findCachedViewById(R.id.emptyView);
      emptyView.setVisibility(View.VISIBLE);
   }
   
   private void realShow(@NonNull CourseDetailTeacherIntro intro, CourseDetailTeacherInfo teachAssistantInfo) {
      // 老师信息显示
      ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.constraintLayout);
      constraintLayout.setVisibility(View.VISIBLE);
      
      HxPage1A emptyView = (HxPage1A) _$_findCachedViewById(R.id.emptyView);
      emptyView.setVisibility(View.GONE);
   
      ImageView teacherHeadImg = (ImageView) _$_findCachedViewById(R.id.teacherHeadImg);
      ImageLoader.loadImage(teacherHeadImg, intro.getAvatar());
   
      TextView teacherNameTv = (TextView) _$_findCachedViewById(R.id.teacherNameTv);
      teacherNameTv.setText(intro.getName());
   
      TextView teacherHourTv = (TextView) _$_findCachedViewById(R.id.teacherHourTv);
      teacherHourTv.setText(intro.getTeachingTimeString());
   
      // 年级科目
      if (intro.getSubjects().isEmpty()) {
         Group gradeGroup = (Group) _$_findCachedViewById(R.id.gradeGroup);
         gradeGroup.setVisibility(View.GONE);
      } else {
         Group gradeGroup = (Group) _$_findCachedViewById(R.id.gradeGroup);
         gradeGroup.setVisibility(View.VISIBLE);
      
         TextView gradleSubjectDetailTv = (TextView) _$_findCachedViewById(R.id.gradleSubjectDetailTv);
         gradleSubjectDetailTv.setText(intro.getGradeSubject());
      }
      
      // 教学经验
      if (intro.getTeachingExp().length() == 0) {
         Group experienceGroup = (Group) _$_findCachedViewById(R.id.experienceGroup);
         experienceGroup.setVisibility(View.GONE);
      } else {
         Group experienceGroup = (Group) _$_findCachedViewById(R.id.experienceGroup);
         experienceGroup.setVisibility(View.VISIBLE);
      
         TextView teachingExperienceDetailTv = (TextView) _$_findCachedViewById(R.id.teachingExperienceDetailTv);
         teachingExperienceDetailTv.setText(intro.getTeachingExp());
      }
      
      // 自我介绍
      if (intro.getSelfIntro().length() == 0) {
         Group selfIntroGroup = (Group) _$_findCachedViewById(R.id.selfIntroGroup);
         selfIntroGroup.setVisibility(View.GONE);
      } else {
         Group selfIntroGroup = (Group) _$_findCachedViewById(R.id.selfIntroGroup);
         selfIntroGroup.setVisibility(View.VISIBLE);
      
         TextView selfIntroDetailTv = (TextView) _$_findCachedViewById(R.id.selfIntroDetailTv);
         selfIntroDetailTv.setText(intro.getSelfIntro());
      }
   
      // 教辅老师
      if (teachAssistantInfo != null) {
         Group teachAssistantGroup = (Group) _$_findCachedViewById(R.id.teachAssistantGroup);
         teachAssistantGroup.setVisibility(View.VISIBLE);
      
         ImageView teachAssistantHeadImg = (ImageView) _$_findCachedViewById(R.id.teachAssistantHeadImg);
         ImageLoader.loadImage(teachAssistantHeadImg, teachAssistantInfo.getAvatar());
      
         TextView teachAssistantNameTv = (TextView) _$_findCachedViewById(R.id.teachAssistantNameTv);
         teachAssistantNameTv.setText(teachAssistantInfo.getLiveTeacherName());
      } else {
         Group teachAssistantGroup = (Group) _$_findCachedViewById(R.id.teachAssistantGroup);
         teachAssistantGroup.setVisibility(View.GONE);
      }
   }
   
   public static final class Companion {
      /**
       * Returns a new fragment with no arguments; all of its data arrives later through
       * showTeacherIntro.
       */
      public final TeacherIntroFragment newInstance() {
         return new TeacherIntroFragment();
      }
   }
   
   /**
    * Maps each view id to its view; the map is created lazily on the first lookup and emptied when
    * the view is destroyed.
    */
   public HashMap _$_findViewCache;
   
   @Override
   public void _$_clearFindViewByIdCache() {
      if (_$_findViewCache != null) _$_findViewCache.clear();
   }
   
   @Override
   public View _$_findCachedViewById(int id) {
      if (_$_findViewCache == null) {
         _$_findViewCache = new HashMap();
      }
      
      // A cached null falls through to a fresh findViewById, so an id that was missing is looked
      // up again on the next call.
      View v = (View) _$_findViewCache.get(id);
      if (v == null) {
         View root = getView();
         // Without a root view nothing is cached and null is returned to the caller.
         if (root == null) return null;
         v = root.findViewById(id);
         _$_findViewCache.put(id, v);
      }
      
      return v;
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache after super.onDestroyView stops a recreated view from reusing views
      // from the destroyed hierarchy.
      _$_clearFindViewByIdCache();
   }
   
   public static final Companion Companion = new Companion();
}
