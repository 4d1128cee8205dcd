(ns fowl.core)

(defn -main
  "Prints the command-line arguments on one line, separated by single spaces."
  [& args]
  (apply println args))
