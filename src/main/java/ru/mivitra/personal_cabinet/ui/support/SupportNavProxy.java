package ru.mivitra.personal_cabinet.ui.support;

/**
 * Represents interface for handling navigation actions from selected support options. Data binding
 * requires this interface.
 */
public interface SupportNavProxy {

  /**
   * Navigation action definition for opening internal online support chat.
   */
  void navigateToOnlineSupportChat();
}
