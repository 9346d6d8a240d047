#!/usr/bin/env bash
# Writes the bundled city maps that CityDataRepository falls back to when the backend is out of
# reach (src/main/assets/PHXFrontCityInfoMap.json.zip and PhxAllCityMap.json.zip; CityFileStore
# unzips them): the cities that the backend stand-in serves, keyed by their front city id, in
# ServerCityBean's fields. Run from the root after changing the table; the zips are committed.
set -e
cd "$(dirname "$0")/.."
T=$(mktemp -d)
trap 'rm -rf "$T"' EXIT
city() { printf '"%s":{"id":%s,"frontCityId":%s,"chineseName":"%s","frontCityName":"%s","cityEnName":"%s","isOnSale":1,"level":2}' "$2" "$1" "$2" "$3" "$3" "$4"; }
{
  printf '{'
  city 310100 10 上海 Shanghai; printf ','
  city 110100 1 北京 Beijing; printf ','
  city 440100 20 广州 Guangzhou; printf ','
  city 440300 30 深圳 Shenzhen; printf ','
  city 330100 50 杭州 Hangzhou; printf ','
  city 510100 59 成都 Chengdu; printf ','
  city 530700 143 丽江 Lijiang
  printf '}\n'
} > "$T/cities.json"
for name in PHXFrontCityInfoMap.json PhxAllCityMap.json; do
  cp "$T/cities.json" "$T/$name"
  touch -d '2021-01-01 00:00:00 UTC' "$T/$name"
  rm -f "src/main/assets/$name.zip"
  (cd "$T" && TZ=UTC zip -q -X "$OLDPWD/src/main/assets/$name.zip" "$name")
done
