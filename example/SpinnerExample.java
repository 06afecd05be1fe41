import com.ibm.spinner.DigitalSpinner;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens a Frame holding a DigitalSpinner from 0 to 20 in steps of 5, and prints each new value
 * the spinner reports.
 */
public class SpinnerExample {
  public static void main(String[] args) {
    Frame frame = new Frame("DigitalSpinner");
    frame.setLayout(new FlowLayout());

    DigitalSpinner spinner = new DigitalSpinner();
    spinner.setMax(20);
    spinner.setStep(5);
    // The spinner also reports other properties, such as "enabled", so only currentValue changes
    // are printed.
    spinner.addPropertyChangeListener(event -> {
      if (event.getPropertyName().equals("currentValue")) {
        System.out.println("value: " + event.getNewValue());
      }
    });

    frame.add(spinner);
    // An AWT Frame does nothing on its close box unless a listener acts, so this ends the program.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        System.exit(0);
      }
    });
    frame.setSize(200, 100);
    frame.setVisible(true);
  }
}
