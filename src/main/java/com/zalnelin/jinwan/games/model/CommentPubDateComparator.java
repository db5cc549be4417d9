/*
 * Parcelable.Creator that orders comments oldest first by comparing their publication dates with
 * compareTo; compare simply delegates to compareByPubDate.
 */
package com.zalnelin.jinwan.games.model;

import java.util.Comparator;

class CommentPubDateComparator implements Comparator<Comment> {
  final CommentList commentList;

  CommentPubDateComparator(CommentList commentList) {
    this.commentList = commentList;
  }

  @Override
  public int compare(Comment lhs, Comment rhs) {
    return compareByPubDate(lhs, rhs);
  }

  public int compareByPubDate(Comment lhs, Comment rhs) {
    return lhs.getPubDate().compareTo(rhs.getPubDate());
  }
}
