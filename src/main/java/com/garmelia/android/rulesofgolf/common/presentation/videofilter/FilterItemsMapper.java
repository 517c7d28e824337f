package com.garmelia.android.rulesofgolf.common.presentation.videofilter;

import app.model.VideoFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class FilterItemsMapper {
   /**
    * Maps each VideoFilter to a Filter row and puts a single header item in front of them; an
    * empty filter list yields an empty result.
    */
   public static final List toFilterItems(List filters, String header) {
      ArrayList items = new ArrayList<>();
      ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));

      for (VideoFilter filter : (List<VideoFilter>) filters) {
         String name = filter.getName();
         int count = filter.getCount();
         boolean selected = filter.isSelected();
         // Type ordinal 0 maps to CATEGORY and ordinal 1 maps to AREA; any other ordinal throws,
         // so adding a filter type also needs a branch here.
         int ordinal = filter.getType().ordinal();
         FilterItem.Filter.FilterType filterType;
         if (ordinal == 0) {
            filterType = FilterItem.Filter.FilterType.CATEGORY;
         } else {
            if (ordinal != 1) {
               throw new NoWhenBranchMatchedException();
            }

            filterType = FilterItem.Filter.FilterType.AREA;
         }

         entries.add(new FilterItem.Filter(name, count, selected, filterType));
      }

      // The header is only added when there is at least one entry.
      if (!entries.isEmpty()) {
         items.add(new FilterItem.Header(header));
         items.addAll(entries);
      }

      return items;
   }
}
