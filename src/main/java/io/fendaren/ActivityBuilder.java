package io.fendaren;

import io.fendaren.activities.MainActivity;

public abstract class ActivityBuilder {
    /**
     * Package-private, so only code in io.fendaren can see this binding.
     */
    abstract MainActivity bindMainActivity();
}
