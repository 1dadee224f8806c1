// Stand-in for JEI's IUserInputHandler: a click answers the handler that took it, or nothing.
package mezz.jei.gui.input;

import java.util.Optional;

public interface IUserInputHandler {
    Optional<IUserInputHandler> handleUserInput(double mouseX, double mouseY, int button);

    void unfocusTextField();
}
