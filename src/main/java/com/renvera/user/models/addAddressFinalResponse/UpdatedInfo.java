package com.renvera.user.models.addAddressFinalResponse;

import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;

/**
 * The address just saved, in "updatedInfo" of the addAddress reply: the same keys as a saved
 * address of getBalanceAndDeliveryInfo, so it joins the saved address list as it is.
 */
public class UpdatedInfo extends UserAddresses {

}
