/*
 * Holds a replacement word for a misspelling, optionally with a hash and a suggestion index, and
 * an updateStatistics flag that records which constructor built the message.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ReplaceMisspelledWordMessage extends DataMessage {
  @MessageField
  private int misspellingHash;
  @MessageField
  private int suggestionIndex;
  @MessageField
  private String word;
  @MessageField
  private boolean updateStatistics;

  /**
   * Uid only: word null, both numbers 0, flag false.
   */
  public ReplaceMisspelledWordMessage(int uid) {
    super(uid);
  }

  /**
   * Word-only form: hash and index stay 0 and updateStatistics is false.
   */
  public ReplaceMisspelledWordMessage(int uid, String word) {
    super(uid);
    this.word = word;
    this.updateStatistics = false;
  }

  /**
   * Delegates to the word-only constructor, then fills hash and index and turns updateStatistics
   * on, so a message built as (uid, 7, 2, w) reports true while (uid, w) reports false.
   */
  public ReplaceMisspelledWordMessage(int uid, int misspellingHash, int suggestionIndex,
                                      String word) {
    this(uid, word);
    this.misspellingHash = misspellingHash;
    this.suggestionIndex = suggestionIndex;
    this.updateStatistics = true;
  }

  public int getMisspellingHash() {
    return misspellingHash;
  }

  public int getSuggestionIndex() {
    return suggestionIndex;
  }

  public String getWord() {
    return word;
  }

  public boolean isUpdateStatistics() {
    return updateStatistics;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ReplaceMisspelledWordMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", misspellingHash=").append(misspellingHash);
    sb.append(", suggestionIndex=").append(suggestionIndex);
    sb.append(", word='").append(word).append('\'');
    sb.append(", updateStatistics=").append(updateStatistics);
    sb.append('}');
    return sb.toString();
  }
}
