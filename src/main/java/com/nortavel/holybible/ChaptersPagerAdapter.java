package com.nortavel.holybible;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One ChapterPageFragment per chapter of the book, position 0 being chapter 1.
 */
public class ChaptersPagerAdapter extends FragmentStatePagerAdapter {

    private int bookNo;
    private int chapterNo;
    private int verseNo;
    private int totalChapters;

    public ChaptersPagerAdapter(FragmentManager fm, int bookNo, int chapterNo, int verseNo, int totalChapters) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.bookNo = bookNo;
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
        this.totalChapters = totalChapters;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the chapter that was opened scrolls to the given verse; the others start at verse 1.
        int chapter = position + 1;
        return ChapterPageFragment.newInstance(bookNo, chapter, chapter == chapterNo ? verseNo : 1, totalChapters);
    }

    @Override
    public int getCount() {
        return totalChapters;
    }
}
