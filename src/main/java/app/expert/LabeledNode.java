package app.expert;

/**
 * A mutable note and label pair; clear2 empties both through one call.
 */
public interface LabeledNode {
  String getLabel();

  void setLabel(String label);

  String getNote();

  void setNote(String note);

  void clear2();
}
