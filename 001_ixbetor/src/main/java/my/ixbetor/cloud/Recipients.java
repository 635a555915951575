/*
 * Normalizes one alarm's recipient lists: each address is trimmed and lowercased with the root
 * locale, blanks are dropped and duplicates removed in first-seen order. Any CC address that is
 * also a primary address is then removed. Both lists are unmodifiable. Serialization writes email
 * and cc arrays; reading takes email, or emailAddresses when the email key is absent, and reads
 * nothing else.
 */
package my.ixbetor.cloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Recipient destinations queued for one cloud alarm. Recipients are written as
 * canonical {@code email} and {@code cc} arrays. Queued entries using
 * {@code emailAddresses} remain readable; legacy SMS fields are ignored.
 */
public final class Recipients {

  private final List emailAddresses;
  private final List ccEmailAddresses;

  public Recipients(List emailAddresses, List ccEmailAddresses) {
    this.emailAddresses = sanitizeList(emailAddresses);
    // The check runs on normalized values on both sides. For example, primary ["Ops"] with CC ["
    // ops ", "Desk"] yields CC ["desk"].
    Set primaryAddresses = new LinkedHashSet(this.emailAddresses);
    List sanitizedCc = sanitizeList(ccEmailAddresses);
    List ccWithoutPrimary = new ArrayList();
    for (int i = 0; i < sanitizedCc.size(); i++) {
      String value = (String) sanitizedCc.get(i);
      if (!primaryAddresses.contains(value)) {
        ccWithoutPrimary.add(value);
      }
    }
    this.ccEmailAddresses = Collections.unmodifiableList(ccWithoutPrimary);
  }

  public static Recipients empty() {
    return new Recipients(Collections.emptyList(), Collections.emptyList());
  }

  public List getEmailAddresses() {
    return emailAddresses;
  }

  public List getCcEmailAddresses() {
    return ccEmailAddresses;
  }

  public boolean isEmpty() {
    return emailAddresses.isEmpty() && ccEmailAddresses.isEmpty();
  }

  public JSONObject toJsonObject() {
    JSONObject json = new JSONObject();
    json.put("email", toJsonArray(emailAddresses));
    json.put("cc", toJsonArray(ccEmailAddresses));
    return json;
  }

  public static Recipients fromJsonObject(JSONObject json) {
    if (json == null) {
      throw new IllegalArgumentException("object cannot be null");
    }
    // The legacy key is read only when email is absent entirely; an email key holding null or a
    // non-array gives an empty primary list.
    Object primary = json.containsKey("email") ? json.get("email") : json.get("emailAddresses");
    Object ccValue = json.get("cc");
    return new Recipients(toStringList(primary), toStringList(ccValue));
  }

  public String toString() {
    // Only counts are printed, so logging an instance never shows the addresses.
    return "Recipients{"
      + "emailCount=" + emailAddresses.size()
      + ", ccCount=" + ccEmailAddresses.size()
      + "}";
  }

  private static List sanitizeList(List values) {
    if (values == null || values.isEmpty()) {
      return Collections.emptyList();
    }
    Set output = new LinkedHashSet();
    for (int i = 0; i < values.size(); i++) {
      // Items are cast to String, so each element of the list has to be a String or null.
      String value = (String) values.get(i);
      if (value != null && !value.trim().isEmpty()) {
        // For example, " Ops " and "ops" both become "ops" and are kept once.
        output.add(value.trim().toLowerCase(java.util.Locale.ROOT));
      }
    }
    return Collections.unmodifiableList(new ArrayList(output));
  }

  private static JSONArray toJsonArray(List values) {
    JSONArray array = new JSONArray();
    array.addAll(values);
    return array;
  }

  /**
   * A missing key or any non-array value gives an empty list; null items are dropped and other
   * items are turned into strings with String.valueOf.
   */
  private static List toStringList(Object value) {
    if (!(value instanceof JSONArray)) {
      return Collections.emptyList();
    }
    JSONArray array = (JSONArray) value;
    List output = new ArrayList();
    Iterator iterator = array.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      if (item != null) {
        output.add(String.valueOf(item));
      }
    }
    return output;
  }
}
