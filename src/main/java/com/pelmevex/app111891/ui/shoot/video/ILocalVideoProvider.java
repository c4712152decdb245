/*
 * Declares a source that returns a list of LocalVedio entries.
 */
package com.pelmevex.app111891.ui.shoot.video;

import java.util.List;

public interface ILocalVideoProvider {
    List<LocalVedio> getList();
}
