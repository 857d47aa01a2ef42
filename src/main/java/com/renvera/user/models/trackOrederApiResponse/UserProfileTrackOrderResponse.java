package com.renvera.user.models.trackOrederApiResponse;

import com.renvera.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;

/**
 * Reply of getTrackOrder: the driver and the recommended products, with the keys of the
 * recomdedItemMilkManDetails reply.
 */
public class UserProfileTrackOrderResponse extends MilkManRecommFinalResponse {
}
