/*
 * Orders User objects by their sort letters. Equal letters tie, "@" sorts before everything and
 * "#" after everything, and the rest compare as strings, e.g. "@" < "A" < "B" < "#". Arguments
 * that are not User throw ClassCastException.
 */
package com.zalnelin.jinwan.games.utils;

import com.zalnelin.jinwan.games.model.User;

import java.util.Comparator;

public class UserSortComparator implements Comparator
{
	@Override
    public int compare(Object lhs, Object rhs)
    {
        User user0 = (User) lhs;
        User user1 = (User) rhs;
        return compareByLetters(user0, user1);
    }

    private int compareByLetters(User user0, User user1)
    {
        // Equality is tested first, so two "@" or two "#" entries tie instead of each claiming to
        // be smaller.
        if (user0.getSortLetters().equals(user1.getSortLetters()))
        {
            return 0;
        }
        else if (user0.getSortLetters().equals("@")
                || user1.getSortLetters().equals("#"))
        {
            return -1;
        }
        else if (user0.getSortLetters().equals("#")
                || user1.getSortLetters().equals("@"))
        {
            return 1;
        }
        else
        {
            return user0.getSortLetters().compareTo(
                    user1.getSortLetters());
        }
    }
}
