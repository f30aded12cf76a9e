/*
 * Supplies the navigation requests from the main service screen to ten nested navigation graphs,
 * one static method per destination. Each method wraps a single action ID in the library's
 * ActionOnlyNavDirections, which carries no arguments, so each destination graph starts with an
 * empty argument Bundle from here.
 */
package ru.torronor.torronor.megafon.service.main.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class MainServiceFragmentDirections {
  /**
   * Private constructor: only the static methods are meant to be called.
   */
  private MainServiceFragmentDirections() {
  }

  /**
   * Builds a new object on each call; two results for the same action still compare equal, because
   * ActionOnlyNavDirections bases equality on the action ID.
   */
  public static NavDirections actionMainServiceFragmentToBimaNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_bima_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToEchiptaNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_echipta_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToOrzuIdentifyNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_orzu_identify_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToCashbackNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_cashback_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToSalomatNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_salomat_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToAirTicketNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_air_ticket_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToOrzuNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_orzu_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToPaykarNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_paykar_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToOrzuActivatingNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_orzu_activating_nav_graph);
  }

  public static NavDirections actionMainServiceFragmentToWalletNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_mainServiceFragment_to_wallet_nav_graph);
  }
}
