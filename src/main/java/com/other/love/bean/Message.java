/*
 * Holds one message record passed between a user account and a target account. Names, images,
 * content and creation date are kept as strings, plus an int type. The type is what getItemType
 * hands to the multi-item adapter library, so it picks the row layout a list uses for this
 * message. Changing it with setType after the object is in a list changes its view type. Beyond
 * that, the class is plain getters and setters over the same fields.
 */
package com.other.love.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Message implements MultiItemEntity {
  private String MessageID;
  private String UserAccount;
  private String UserName;
  private String UserImage;
  private String TargetAccount;
  private String TargetName;
  private String TargetImage;
  private String MessageContent;
  private String CreationDate;
  /**
   * View type for multi-item lists, read by both getType and getItemType; it is 0 after the
   * no-argument constructor.
   */
  private int type;

  /**
   * Takes the ten values in field order, with type last; every string is stored as passed,
   * including null.
   */
  public Message(String MessageID, String UserAccount, String UserName, String UserImage, String TargetAccount, String TargetName, String TargetImage, String MessageContent, String CreationDate,int type) {
    this.MessageID = MessageID;
    this.UserAccount = UserAccount;
    this.UserName = UserName;
    this.UserImage = UserImage;
    this.TargetAccount = TargetAccount;
    this.TargetName = TargetName;
    this.TargetImage = TargetImage;
    this.MessageContent = MessageContent;
    this.CreationDate = CreationDate;
    this.type = type;
  }

  /**
   * Leaves every string field null and type at 0, so the setters must fill the object before its
   * values are shown.
   */
  public Message() {

  }

  @Override
  public int getItemType() {
    return type;
  }

  public String getMessageID() {
    return MessageID;
  }

  public void setMessageID(String MessageID) {
    this.MessageID = MessageID;
  }

  public String getUserAccount() {
    return UserAccount;
  }

  public void setUserAccount(String UserAccount) {
    this.UserAccount = UserAccount;
  }

  public String getUserName() {
    return UserName;
  }

  public void setUserName(String UserName) {
    this.UserName = UserName;
  }

  public String getUserImage() {
    return UserImage;
  }

  public void setUserImage(String UserImage) {
    this.UserImage = UserImage;
  }

  public String getTargetAccount() {
    return TargetAccount;
  }

  public void setTargetAccount(String TargetAccount) {
    this.TargetAccount = TargetAccount;
  }

  public String getTargetName() {
    return TargetName;
  }

  public void setTargetName(String TargetName) {
    this.TargetName = TargetName;
  }

  public String getTargetImage() {
    return TargetImage;
  }

  public void setTargetImage(String TargetImage) {
    this.TargetImage = TargetImage;
  }

  public String getMessageContent() {
    return MessageContent;
  }

  public void setMessageContent(String MessageContent) {
    this.MessageContent = MessageContent;
  }

  public String getCreationDate() {
    return CreationDate;
  }

  public void setCreationDate(String CreationDate) {
    this.CreationDate = CreationDate;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // Prints every field, type included; null strings appear inside the quotes as the text null.
    return "Message{" +
      "MessageID='" + MessageID + '\'' +
      ", UserAccount='" + UserAccount + '\'' +
      ", UserName='" + UserName + '\'' +
      ", UserImage='" + UserImage + '\'' +
      ", TargetAccount='" + TargetAccount + '\'' +
      ", TargetName='" + TargetName + '\'' +
      ", TargetImage='" + TargetImage + '\'' +
      ", MessageContent='" + MessageContent + '\'' +
      ", CreationDate='" + CreationDate + '\'' +
      ", type=" + type +
      '}';
  }
}
