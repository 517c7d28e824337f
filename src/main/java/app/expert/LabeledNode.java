package app.expert;

/**
 * A mutable label and value pair; clear empties both through one call.
 */
public interface LabeledNode {
  String getLabel();

  void setLabel(String label);

  String getValue();

  void setValue(String value);

  void clear();
}
