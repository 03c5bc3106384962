// Stand-in for EasyProtector: told what made the check decide the device is an emulator.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
